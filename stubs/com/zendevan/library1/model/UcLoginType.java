// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the login types a host offers.
package com.zendevan.library1.model;

public enum UcLoginType {
    PHONE("phone"), WX("wx"), PASSWORD("password"), QQ("qq");

    private final String typeName;

    UcLoginType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
