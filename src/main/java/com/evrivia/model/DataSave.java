/*
 * Two parallel five-entry arrays pair each label with the text at the same index.
 */
package com.evrivia.model;

public class DataSave {
    public static String[] nameArray={"--Select Categories--","Silver","Gold","Plantinum","Diamond"};
    public static  String[] desc= {"","$5","$9","$19.99","$29.99"};

}
