/*
 * A serializable record of a named control with its id and type, for use where entries are
 * compared or hashed by id.
 */
package com.lormetix.anyebrowser.test;

import java.io.Serializable;
import java.util.Objects;

/**
 * A brand entry of the remote screens: controlType 1 air conditioner, 2 TV. Two entries are
 * equal when their ids are, whatever their names.
 */
public class ControlBean implements Serializable {

    private String name;
    private String id;
    private int controlType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ControlBean))
            return false;
        // Two beans whose ids are both null also count as equal, and instanceof lets a subclass
        // compare equal to this class.
        return Objects.equals(id, ((ControlBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal beans share a hash, and a null id
        // hashes to 0.
        return Objects.hashCode(id);
    }
}
