package com.lc.device.model;

/**
 * An organisation a device list belongs to: an org code and a group id, identified together by
 * its UUID ("-1:groupId" for the account's own groups, "code:groupId" otherwise).
 */
public interface IOrg {

    IOrg DEFAULT = build("", -1L);

    String getOrgUUID();

    static IOrg build(String orgCode, long groupId) {
        return new Org(orgCode, groupId);
    }

    static IOrg ofGroupId(long groupId) {
        return build("", groupId);
    }

    final class Org implements IOrg {
        private final String orgCode;
        private final long groupId;

        Org(String orgCode, long groupId) {
            this.orgCode = orgCode == null ? "" : orgCode;
            this.groupId = groupId;
        }

        @Override
        public String getOrgUUID() {
            return (orgCode.isEmpty() ? "-1" : orgCode) + ":" + groupId;
        }
    }
}
