/*
 * Records one stool entry as a code and its Chinese label. The int constructor stores the code as
 * text and looks up the label through getStoolValue(int). The two setters change each field on its
 * own, so the code and label can disagree afterwards.
 */
package com.privodex.giraffe_doctor.bean;

public class UtilStoolAddBean {

    public final static int STOOL_TYPE_0 = 0;//	排便大便硬
    public final static int STOOL_TYPE_1 = 1;//	排便较硬
    public final static int STOOL_TYPE_2 = 2;//	排便正常
    public final static int STOOL_TYPE_3 = 3;//	排便粘稠
    public final static int STOOL_TYPE_4 = 4;//	排便稀

    private String stoolType;   //对应于五种状态  0,1,2,3,4
    private String stoolValue;  //对应着   干硬,较硬,正常,粘稠,稀

    /**
     * For example, new UtilStoolAddBean(3) gives stoolType "3" and stoolValue "粘稠", while 7 gives
     * "7" and an empty label.
     */
    public UtilStoolAddBean(int stoolType) {
        this.stoolType = stoolType + "";
        this.stoolValue = getStoolValue(stoolType);
    }


    public String getStoolType() {
        return stoolType;
    }

    public void setStoolType(String stoolType) {
        this.stoolType = stoolType;
    }

    public String getStoolValue() {
        return stoolValue;
    }

    public void setStoolValue(String stoolValue) {
        this.stoolValue = stoolValue;
    }

    /**
     * Uses only its argument, not the fields; codes outside 0 to 4 map to an empty string.
     */
    public String getStoolValue(int stoolType) {
        switch (stoolType) {
            case STOOL_TYPE_0:
                return "干硬";
            case STOOL_TYPE_1:
                return "较硬";
            case STOOL_TYPE_2:
                return "正常";
            case STOOL_TYPE_3:
                return "粘稠";
            case STOOL_TYPE_4:
                return "稀";
            default:
                return "";
        }

    }
}
