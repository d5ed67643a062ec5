/*
 * Base ViewModel that holds one coroutine Job and a Loading/Success/Fail status; curStatus exposes
 * _curStatus typed as LiveData, and cancelJob cancels the Job.
 */
package com.lc.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

abstract class BaseVm : ViewModel() {
    enum class CurStatus {
        Loading, Success, Fail
    }

    val job = Job()

    val _curStatus = MutableLiveData<CurStatus>()
    val curStatus: LiveData<CurStatus>
        get() = _curStatus

    open fun cancelJob() {
        job.cancel()
    }
}
