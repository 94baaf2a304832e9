// Replaces the missing com.pellaro.dclist.Table (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * No setters and no constructor arguments: id, floor and seats are 0 and name is null unless the
 * fields are filled reflectively.
 */
public class Table {

    private int id;
    private String name;
    private int floor, seats;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFloor() {
        return floor;
    }

    public int getSeats() {
        return seats;
    }
}
