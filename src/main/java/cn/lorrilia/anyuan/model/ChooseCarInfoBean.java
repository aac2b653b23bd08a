/*
 * Holds a vehicle entry: id, plate, type, engine number, fuel card, company code and name, the
 * responsible person, two seat strings, a list of seat strings and a checked flag. Every value
 * except id, checked and the list is a String, including newMaintain and roadFeeTime, which
 * CarInfoBean stores as long. The class declares no constructor, so Java's default one leaves the
 * strings and the list null, id 0 and checked false.
 */
package cn.lorrilia.anyuan.model;

import java.util.List;

public class ChooseCarInfoBean  {

    /**
     * id : 0
     * carNum : string
     * carType : string
     * engineNum : string
     * fuelCard : string
     * newMaintain : string
     * blamePerson : string
     * seatThree : string
     * seatTwo : string
     * roadFeeTime : string
     * seatList : ["string"]
     * companyCode : string
     * companyName : string
     */

    private int id;
    private String carNum;
    private String carType;
    private String engineNum;
    private String fuelCard;
    private String newMaintain;
    private String blamePerson;
    private String seatThree;
    private String seatTwo;
    private String roadFeeTime;
    private String companyCode;
    private String companyName;
    /**
     * setSeatList stores the caller's list reference as is, so later changes the caller makes to
     * that list show through getSeatList.
     */
    private List<String> seatList;

    /**
     * Flag outside the documented fields above; it starts false and is read through isChecked.
     */
    private boolean checked;




    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBlamePerson() {
        return blamePerson;
    }

    public void setBlamePerson(String blamePerson) {
        this.blamePerson = blamePerson;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }


    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getFuelCard() {
        return fuelCard;
    }

    public void setFuelCard(String fuelCard) {
        this.fuelCard = fuelCard;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewMaintain() {
        return newMaintain;
    }

    public void setNewMaintain(String newMaintain) {
        this.newMaintain = newMaintain;
    }

    public String getRoadFeeTime() {
        return roadFeeTime;
    }

    public void setRoadFeeTime(String roadFeeTime) {
        this.roadFeeTime = roadFeeTime;
    }

    public String getSeatThree() {
        return seatThree;
    }

    public void setSeatThree(String seatThree) {
        this.seatThree = seatThree;
    }

    public String getSeatTwo() {
        return seatTwo;
    }

    public void setSeatTwo(String seatTwo) {
        this.seatTwo = seatTwo;
    }

    public List<String> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<String> seatList) {
        this.seatList = seatList;
    }

}
