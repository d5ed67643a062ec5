package ui

import android.content.Context

/**
 * The context the home cards read their colours from.
 */
class ColorHelper(val context: Context)
