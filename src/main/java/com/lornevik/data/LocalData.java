/*
 * Mutable holder of the two package names; nothing checks that either is set.
 */
package com.lornevik.data;

/**
 * Payload of event 773: package pnNew replaced package pnOld.
 */
public class LocalData {
    public String pnNew;
    public String pnOld;
}
