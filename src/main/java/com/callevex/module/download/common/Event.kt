package com.callevex.module.download.common

import android.os.Bundle

/** A download-list EventBus event: what happened ([eventId], e.g. a rename or delete) and its data. */
class Event(var eventId: Int) {
    var bundle: Bundle? = null
}
