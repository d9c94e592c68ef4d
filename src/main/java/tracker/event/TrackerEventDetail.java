/*
 * Describes a single tracked event. Each instance fixes a random eventId, its creation time in
 * milliseconds and a sequence number from a counter shared by all instances. Callers set
 * bizAction, eventType, pointId and dataMap after construction. toString turns eventType into a
 * platform code and bizAction into a name. Builder gathers the same int fields and string pairs
 * through chainable putData calls.
 */
package tracker.event;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.share.message.BizActions;

/**
 * 追踪事件详细信息
 */
public final class TrackerEventDetail {

    public int bizAction;
    public HashMap dataMap = new HashMap<>();
    public int eventType;
    public final String eventId = UUID.randomUUID().toString();
    public final long eventTime = System.currentTimeMillis() + 0;
    public int pointId;
    /**
     * The counter is atomic and static, so events get 0, 1, 2 in creation order across threads; it
     * wraps to negative after Integer.MAX_VALUE.
     */
    public static final AtomicInteger sequenceCounter = new AtomicInteger();
    public final int eventSeq = sequenceCounter.getAndIncrement();

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrackerEventDetail{eventId='");
        sb.append(this.eventId);
        sb.append("', eventTime=");
        sb.append(this.eventTime);
        sb.append(", eventType=");
        // getPlatformCode returns "null" instead of throwing for values outside 1 to 5, so an
        // unset eventType of 0 prints as null.
        sb.append(PlatformNames.getPlatformCode(this.eventType));
        sb.append(", eventSeq=");
        sb.append(this.eventSeq);
        sb.append(", pointId=");
        sb.append(this.pointId);
        sb.append(", eventKey='null', bizPageName='null', bizModule='null', bizAction=");
        sb.append(BizActions.getBizActionName(this.bizAction));
        sb.append(", dataMap=");
        sb.append(this.dataMap);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Holds pending values in fields named builder*, kept separately from any detail instance.
     */
    public static final class Builder {
        public int builderBizAction;
        public final HashMap data = new HashMap();
        public int builderEventType;
        public int builderPointId;

        /**
         * Returns this so calls can be chained; a repeated key replaces the earlier value.
         */
        public final Builder putData(String str, String str2) {
            this.data.put(str, str2);
            return this;
        }

    }
}
