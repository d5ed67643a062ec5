/*
 * Runs three background jobs through separate BasePresenter instances and polls until each has
 * reported back: a Cancellable hears only completion, while a ResultCallback hears either the
 * returned value or the thrown exception.
 */
package com.lc.lib.base.kotlin

import com.tellaza.pad.base.ResultCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.until

/** A presenter's background job tells its callback, on the main thread, when it is done: the result, the error, or completion. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {
    /**
     * Keeps whatever reached either method in one field, so the final check tells the value 42
     * from an IllegalStateException by its type.
     */
    private class Answer : ResultCallback<Any?> {
        var got: Any? = null
        override fun onSuccess(t: Any?) { got = t }
        override fun onError(e: Exception) { got = e }
    }

    @Test
    fun eachAsynchTellsItsCallbackWhenTheJobIsDone() {
        var completed = false
        BasePresenter().asynch(object : Cancellable<Any?> {
            override fun cancel() {}
            override fun onComplete() { completed = true }
        }) { 1 }
        val result = Answer()
        BasePresenter().asynch(result) { 42 }
        val failure = Answer()
        BasePresenter().asynch(failure) { throw IllegalStateException("offline") }
        until("each callback is told") { completed && result.got == 42 && failure.got is IllegalStateException }
    }
}
