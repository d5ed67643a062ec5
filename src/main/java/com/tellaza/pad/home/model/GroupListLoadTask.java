/*
 * Fetches the group list through CivilClient inside a WeakRequestPresenter request and hands the
 * parsed result to a callback handler. doRequest builds the request, waits for the response and
 * converts its groups to DHGroup objects with Gson. It then posts a GroupListPageInfo to the
 * callback in a message. holder goes to the superclass and model is kept on the task.
 */
package com.tellaza.pad.home.model;

import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.device.group.GroupListPageGet;
import app.message2.BaseMessageHandler;
import com.tellaza.pad.home.entity.DHGroup;
import com.tellaza.pad.home.entity.GroupListPageInfo;
import com.lc.lib.base.WeakRequestPresenter;
import com.lc.stl.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

import app.util.GsonUtils;
import http.civil.CivilClient;

public final class GroupListLoadTask extends WeakRequestPresenter {
    public final DeviceHomeModel model;
    public final BaseMessageHandler callback;

    public GroupListLoadTask(DeviceHomeModel model, BaseMessageHandler holder, BaseMessageHandler callback) {
        super(holder);
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void doRequest() throws BusinessException {
        GroupListPageGet request = new GroupListPageGet();
        GroupListPageGet.RequestData data = request.data;
        // Asks with groupId -1 and a limit of 128 entries.
        data.groupId = -1L;
        data.limit = 128;
        GroupListPageGet.Response response = (GroupListPageGet.Response) CivilClient.getInstance().requestWithTimeOut(request, 40000);
        // A null response, data or group list aborts with BusinessException code 9, and no message
        // is sent.
        if(response == null || response.data == null || response.data.groupList == null){
            throw new BusinessException(9);
        }

        GroupListPageInfo pageInfo = new GroupListPageInfo();
        // syncFlag is true only for the text "true" in any letter case: "TRUE" gives true, "yes"
        // gives false.
        pageInfo.setSyncFlag(response.data.syncFlag.toLowerCase().equals("true"));
        pageInfo.setGroupList((List<DHGroup>) GsonUtils.convert(response.data.groupList,
                new TypeToken<List<DHGroup>>() {}.getType()));

        List<DHGroup> groupList = new ArrayList<>();
        if(pageInfo.getGroupList() != null) {
            groupList.addAll(pageInfo.getGroupList());
        }

        // The message carries code 1 and pageInfo as its object, and sendToTarget delivers it to
        // the callback handler's queue.
        Message msg = callback.obtainMessage(1, pageInfo);
        msg.sendToTarget();
    }
}
