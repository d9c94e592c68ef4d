// Stand-in for the MPush push library (not served): the push channels a client can stand for.
package com.galdetix.push.common.client;

public enum PushClientType {
    JPUSH, XIAOMI, HUAWEI, MEIZU, OPPO, VIVO, HONOR, UNKNOW
}
