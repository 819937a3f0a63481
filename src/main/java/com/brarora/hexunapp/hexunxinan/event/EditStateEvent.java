/*
 * Holds one boolean edit-state flag, which the constructor sets and the setter can change
 * afterwards.
 */
package com.brarora.hexunapp.hexunxinan.event;

public class EditStateEvent {
    private boolean editState;

    public EditStateEvent(boolean editState) {
        this.editState = editState;
    }

    public boolean isEditState() {
        return editState;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }
}
