package com.welvero.mobile.models.locations;

import java.io.Serializable;
import java.util.ArrayList;

public class DtoLocationBlockModel implements Serializable {
    private String block_num = "";
    private boolean state;
    private ArrayList<DtoLocationDeviceModel> block_doors = new ArrayList<>();
    private ArrayList<DtoLocationRoomModel> block_rooms = new ArrayList<>();

    public DtoLocationBlockModel() {
    }

    public String getBlock_num() {
        return block_num;
    }

    public ArrayList<DtoLocationDeviceModel> getBlock_doors() {
        return block_doors;
    }

    public ArrayList<DtoLocationRoomModel> getBlock_rooms() {
        return block_rooms;
    }

    public void setBlock_num(String block_num) {
        this.block_num = block_num;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setBlock_doors(ArrayList<DtoLocationDeviceModel> block_doors) {
        this.block_doors = block_doors;
    }

    public void setBlock_rooms(ArrayList<DtoLocationRoomModel> block_rooms) {
        this.block_rooms = block_rooms;
    }
}
