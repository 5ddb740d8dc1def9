// Stand-in for TcStatInterface (com.tamic.statinterface, not served here): only the members this app calls.
package com.tamic.statinterface.stats.bean.db;

/**
 * One queued record: first column the record type, second the time, third the Event as JSON
 * (DataBlock reads the third column).
 */
public class TcNote {
    private Long id;
    private String firstCloumn;
    private String secondCloumn;
    private String thirdCloumn;

    public TcNote() {
    }

    public TcNote(Long id, String firstCloumn, String secondCloumn, String thirdCloumn) {
        this.id = id;
        this.firstCloumn = firstCloumn;
        this.secondCloumn = secondCloumn;
        this.thirdCloumn = thirdCloumn;
    }

    public Long getId() {
        return id;
    }

    public String getFirstCloumn() {
        return firstCloumn;
    }

    public String getSecondCloumn() {
        return secondCloumn;
    }

    public String getThirdCloumn() {
        return thirdCloumn;
    }
}
