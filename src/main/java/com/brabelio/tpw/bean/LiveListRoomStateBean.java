/*
 * Holds a String result and a list of rooms, each pairing a String roomId with an int liveStatus
 * that reads 0 when never set.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListRoomStateBean implements Serializable {

    private String result;
    private List<Rooms> rooms;

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setRooms(List<Rooms> rooms) {
        this.rooms = rooms;
    }

    public List<Rooms> getRooms() {
        return rooms;
    }

    /**
     * Non-static inner class, so a room is created through a bean instance, and serializing a room
     * also writes that bean.
     */
    public class Rooms implements Serializable {

        private int liveStatus;
        private String roomId;

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
