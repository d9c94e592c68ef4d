// Stand-in for the feedback SDK (not served): a kind of problem the user can report.
package com.welvalor.sdk.model;

public class ProblemType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
