/*
 * Integer codes for appliance categories, kept as plain static int constants rather than an enum,
 * so any int can be stored and compared against them. Most codes run from 1 to 22, with further
 * variants grouped at 61-64, 71-73 and 81-82, and OTHER at -1 as the catch-all.
 */
package com.ixtetro.constant;

public class ApplianceType {

    public static final int TV = 1;              //电视
    public static final int AIR_CONDITIONER = 2; //空调
    public static final int FAN = 3;             //风扇
    public static final int PROJECTOR = 4;       //投影仪
    public static final int STB = 5;             //机顶盒
    public static final int DVD = 6;             //DVD
    public static final int CAMERA = 7;          //相机
    public static final int IR_LIGHT_SWITCH = 8; //红外开关
    public static final int AMPLIFIER = 9;       //功放
    public static final int IPTV = 10;           //IPTV
    public static final int OTT_BOX = 11;        //OTT_BOX
    public static final int WATER_HEATER = 12;
    public static final int AIR_CLEANER = 13;
    public static final int ROBOT_CLEANER = 14;  //扫地机器人
    public static final int ELECTRIC_HEATER = 15; //电暖器
    public static final int DRYING_RACK = 16;    //烘干架
    public static final int CURTAIN = 17;        //窗帘
    public static final int HUMIDIFIER = 18;     //加湿器
    public static final int FOOT_BATH = 19;      //足浴盆
    public static final int SMART_TOILET = 20;   //智能马桶

    public static final int SLR = 71;            //SLR相机
    public static final int CAM = 72;            //摄像机
    public static final int DV = 73;             //DV

    /**
     * These codes are declared out of numeric order (63 comes before 61), so only the values
     * matter, not where they sit in the class.
     */
    public static final int DVR = 63;             //DVR
    public static final int CD = 61;              //CD
    public static final int VCD = 62;             //VCD
    public static final int AVR = 64;             //AVR
    public static final int LIGHT = 81;           //白炽灯

    public static final int SWITCH = 82;          //开关
    public static final int AC_SCR = 21;          //空调插座有屏
    public static final int AC_NOSCR = 22;        //空调插座无屏

    /**
     * -1 lies outside every positive range above, so it can never collide with a real category
     * code.
     */
    public static final int OTHER = -1;
}
