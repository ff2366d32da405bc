package com.galbedex.ziyou_delivery.common;

/**
 * Marker type passed to ClickViewHold.bindRecycleView; it has no members.
 */
public interface RecycleViewInterface {
}
