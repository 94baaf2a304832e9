/*
 * Holds order and checkout settings in a mutable bean. These cover freight, insurance and packing
 * charges with their GST values, a delivery charge and its limit, a round-off flag, a minimum
 * order value, status and voucher lists, port and module settings, and a list of product options.
 * Each field is read and written only through its own getter and setter, with no checks or
 * conversions, so callers must parse any of the string-typed values themselves. A field keeps its
 * declared or Java default until its setter is called.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class AppConfig {
    /**
     * Starts as false and is read and written through isRoundOff and setRoundOff, not under its
     * own name.
     */
    private boolean ROUND_OFF_ORDER_AMOUNT;

    /**
     * These are 0.0 until a setter runs.
     */
    private double freight, insurance, packing;

    /**
     * freightgst, packinggst, insurancegst and orderstatuslistforadmin start as empty strings.
     * minordervalue, orderstatuslist and DEDUCT_GST_WHILE_CREATING_ORDER start as null, so reading
     * those before they are set gives null.
     */
    private String freightgst="",packinggst="",insurancegst="",minordervalue,orderstatuslist,DEDUCT_GST_WHILE_CREATING_ORDER,orderstatuslistforadmin="";

    private String APPOINTMENT_SYSTEM_URL="";

    /**
     * Kept as text, not a number, and nothing here checks that it holds a valid port.
     */
    private String socket_port;

    private String stock_module;

    /**
     * Both are 0 unless set.
     */
    private double DELIVERY_CHARGE=0,DELIVERY_CHARGE_LIMIT=0;

    /**
     * Null until setPRODUCT_OPTIONS_FOR_CREATE_ORDER is called. The setter keeps the list it is
     * given, and the getter returns that same list, so a change made through either reference is
     * seen through both.
     */
    private ArrayList<String> PRODUCT_OPTIONS_FOR_CREATE_ORDER;
    private String voucherslist;

    public String getSocket_port() {
        return socket_port;
    }

    public void setSocket_port(String socket_port) {
        this.socket_port = socket_port;
    }

    public String getStock_module() {
        return stock_module;
    }

    public void setStock_module(String stock_module) {
        this.stock_module = stock_module;
    }

    public String getDEDUCT_GST_WHILE_CREATING_ORDER() {
        return DEDUCT_GST_WHILE_CREATING_ORDER;
    }

    /**
     * Takes a string, not a boolean, and stores it unchanged.
     */
    public void setDEDUCT_GST_WHILE_CREATING_ORDER(String DEDUCT_GST_WHILE_CREATING_ORDER) {
        this.DEDUCT_GST_WHILE_CREATING_ORDER = DEDUCT_GST_WHILE_CREATING_ORDER;
    }

    public String getMinordervalue() {
        return minordervalue;
    }

    public void setMinordervalue(String minordervalue) {
        this.minordervalue = minordervalue;
    }

    public String getOrderstatuslist() {
        return orderstatuslist;
    }

    public void setOrderstatuslist(String orderstatuslist) {
        this.orderstatuslist = orderstatuslist;
    }

    public boolean isRoundOff() {
        return ROUND_OFF_ORDER_AMOUNT;
    }

    public void setRoundOff(boolean roundOff) {
        this.ROUND_OFF_ORDER_AMOUNT = roundOff;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public double getPacking() {
        return packing;
    }

    public void setPacking(double packing) {
        this.packing = packing;
    }

    public String getFreightgst() {
        return freightgst;
    }

    public void setFreightgst(String freightgst) {
        this.freightgst = freightgst;
    }

    public String getPackinggst() {
        return packinggst;
    }

    public void setPackinggst(String packinggst) {
        this.packinggst = packinggst;
    }

    public String getInsurancegst() {
        return insurancegst;
    }

    public void setInsurancegst(String insurancegst) {
        this.insurancegst = insurancegst;
    }

    public String getAPPOINTMENT_SYSTEM_URL() {
        return APPOINTMENT_SYSTEM_URL;
    }

    public void setAPPOINTMENT_SYSTEM_URL(String APPOINTMENT_SYSTEM_URL) {
        this.APPOINTMENT_SYSTEM_URL = APPOINTMENT_SYSTEM_URL;
    }

    public double getDELIVERY_CHARGE() {
        return DELIVERY_CHARGE;
    }

    public void setDELIVERY_CHARGE(double DELIVERY_CHARGE) {
        this.DELIVERY_CHARGE = DELIVERY_CHARGE;
    }

    public double getDELIVERY_CHARGE_LIMIT() {
        return DELIVERY_CHARGE_LIMIT;
    }

    public void setDELIVERY_CHARGE_LIMIT(double DELIVERY_CHARGE_LIMIT) {
        this.DELIVERY_CHARGE_LIMIT = DELIVERY_CHARGE_LIMIT;
    }

    public ArrayList<String> getPRODUCT_OPTIONS_FOR_CREATE_ORDER() {
        return PRODUCT_OPTIONS_FOR_CREATE_ORDER;
    }

    public void setPRODUCT_OPTIONS_FOR_CREATE_ORDER(ArrayList<String> PRODUCT_OPTIONS_FOR_CREATE_ORDER) {
        this.PRODUCT_OPTIONS_FOR_CREATE_ORDER = PRODUCT_OPTIONS_FOR_CREATE_ORDER;
    }

    public String getVoucherslist() {
        return voucherslist;
    }

    public void setVoucherslist(String voucherslist) {
        this.voucherslist = voucherslist;
    }

    public String getOrderstatuslistforadmin() {
        return orderstatuslistforadmin;
    }

    public void setOrderstatuslistforadmin(String orderstatuslistforadmin) {
        this.orderstatuslistforadmin = orderstatuslistforadmin;
    }
}
