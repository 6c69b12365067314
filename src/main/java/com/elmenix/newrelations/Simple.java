/*
 * Plain holder that Firebase fills from the database node by its bean properties; MainActivity
 * stores its two values as dataNumber and younCode.
 */
package com.elmenix.newrelations;

public class Simple {
    private String simpleCode;
    private int simplNumber;

    public String getSimpleCode() {
        return simpleCode;
    }

    public void setSimpleCode(String simpleCode) {
        this.simpleCode = simpleCode;
    }

    public int getSimplNumber() {
        return simplNumber;
    }

    public void setSimplNumber(int simplNumber) {
        this.simplNumber = simplNumber;
    }
}
