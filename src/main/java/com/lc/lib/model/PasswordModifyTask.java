/*
 * Changes a device account's password as a WeakRequestPresenter and reports the result to a
 * PasswordDialogHandler. doRequest puts the device id, user name, old password and new password
 * into a PasswordModify request and sends it through CivilClient. It throws BusinessException(9)
 * when the response or its data is null; otherwise it posts message 1 with true.
 */
package com.lc.lib.model;

import com.telberen.client.api.device.password.PasswordModify;
import com.lc.lib.base.WeakRequestPresenter;
import com.lc.stl.exception.BusinessException;

import http.civil.CivilClient;
import app.dialog.PasswordDialogHandler;

public final class PasswordModifyTask extends WeakRequestPresenter {
    public final HomeRepository repository;
    public final String deviceId;
    public final String username;
    public final String oldPassword;
    public final String newPassword;
    public final PasswordDialogHandler handler;

    public PasswordModifyTask(HomeRepository homeRepository, PasswordDialogHandler owner, String deviceId, String username, String oldPassword, String newPassword, PasswordDialogHandler handler) {
        super(owner);
        this.repository = homeRepository;
        this.deviceId = deviceId;
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.handler = handler;
    }

    @Override
    public final void doRequest() throws BusinessException {
        // This dereferences repository and listService, so a null repository fails here with a
        // NullPointerException before any request is sent.
        this.repository.listService.getClass();
        PasswordModify modify = new PasswordModify();
        modify.data.deviceId = this.deviceId;
        modify.data.username = this.username;
        modify.data.oldPassword = this.oldPassword;
        modify.data.newPassword = this.newPassword;
        PasswordModify.Response response = (PasswordModify.Response) CivilClient.getInstance().requestWithCodeFilter(modify, 40000);
        // Either null counts as failure, so the handler is only ever told about success.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Only a Boolean true is passed on; the response data itself does not reach the handler.
        this.handler.obtainMessage(1, Boolean.valueOf(true)).sendToTarget();
    }
}
