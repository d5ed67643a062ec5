package handlers

/**
 * What a MenuLayout (the play screen's side menu) is handed to tell its menu events to.
 */
interface MenuListener
