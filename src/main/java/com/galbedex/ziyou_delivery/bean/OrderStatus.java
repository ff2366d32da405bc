/*
 * Fixed set of order states used as tabs, each with a position equal to its declaration index (0
 * to 5) and a display label. Lookups go from a position or a constant name to the label, and from
 * a name to the position.
 */
package com.galbedex.ziyou_delivery.bean;

public enum OrderStatus{
    ALL(0, "全部"),
    WAIT_ACCEPT_ORDER(1, "待接单"),
    WAIT_DELIVERY(2, "待取货"),
    DELIVERY_ING(3, "配送中"),
    ALREADY_CANCEL(4, "已取消"),
    ALREADY_FINISH(5, "已送达");
    private final int position;
    private final String status;

    /**
     * Returns the constant's own name, which is the text valueOf and getPosition(String) accept,
     * so getPosition(s.getType()) gives back s.getPosition().
     */
    public String getType() {
        switch (this) {
            case ALL:
                return "ALL";
            case WAIT_ACCEPT_ORDER:
                return "WAIT_ACCEPT_ORDER";
            case WAIT_DELIVERY:
                return "WAIT_DELIVERY";
            case DELIVERY_ING:
                return "DELIVERY_ING";
            case ALREADY_CANCEL:
                return "ALREADY_CANCEL";
            case ALREADY_FINISH:
                return "ALREADY_FINISH";
            default:
                throw new IllegalStateException("Invalid OrderStatus");
        }
    }

    OrderStatus(int position, String status) {
        this.position = position;
        this.status = status;
    }
    /**
     * values() returns a new array on each call, so callers can change it without affecting the
     * enum.
     */
    public static OrderStatus[] getTabs() {
        return OrderStatus.values();
    }

    /**
     * Indexes values() directly, so it depends on each position matching the declaration order.
     * getType(2) returns the label of WAIT_DELIVERY, and a position outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getType(int position) {
        return values()[position].status;
    }
    /**
     * Takes a constant name, not a label: valueOf throws IllegalArgumentException for an unknown
     * name and NullPointerException for null.
     */
    public static String getType(String type) {
        return valueOf(type).status;
    }
    /**
     * Hard-coded copy of the positions above, so a new constant needs a case here and in getType()
     * or it falls through to the IllegalStateException; a null type throws NullPointerException at
     * the switch.
     */
    public static int getPosition(String type) {
        switch (type) {
            case "ALL":
                return 0;
            case "WAIT_ACCEPT_ORDER":
                return 1;
            case "WAIT_DELIVERY":
                return 2;
            case "DELIVERY_ING":
                return 3;
            case "ALREADY_CANCEL":
                return 4;
            case "ALREADY_FINISH":
                return 5;
            default:
                throw new IllegalStateException("Invalid OrderStatus");
        }
    }

    public int getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }
}
