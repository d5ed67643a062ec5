package dialog

/**
 * Marks that the account login screen has set up its tip dialogs (made on the first "terminal has
 * no credit" failure).
 */
class TipDialogHelper
