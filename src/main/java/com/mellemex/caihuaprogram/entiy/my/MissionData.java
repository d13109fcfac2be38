/*
 * Holds one mission record with plain accessors: an int id, text content, an int deleted flag, a
 * String integral value and a list of TaskRecordData entries.
 */
package com.mellemex.caihuaprogram.entiy.my;

import java.util.List;

public class MissionData {
    private int mission_id;
    private String mission_content;
    private int is_deleted;
    /**
     * Kept as a String while the id and flag are ints, so numeric use needs parsing.
     */
    private String mission_integral;
    private List<TaskRecordData> record;

    public int getMission_id() {
        return mission_id;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }

    public String getMission_content() {
        return mission_content;
    }

    public void setMission_content(String mission_content) {
        this.mission_content = mission_content;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getMission_integral() {
        return mission_integral;
    }

    public void setMission_integral(String mission_integral) {
        this.mission_integral = mission_integral;
    }

    public List<TaskRecordData> getRecord() {
        return record;
    }

    /**
     * Stores the given list itself, not a copy, and the field stays null until set.
     */
    public void setRecord(List<TaskRecordData> record) {
        this.record = record;
    }
}
