/*
 * Callable that yields an empty poster URL for whatever package it is built with.
 */
package com.lornevik.source;

import java.util.concurrent.Callable;

/**
 * The poster URL of an installed package: "" as no poster is stored for packages.
 */
public class InstalledAppSource implements Callable<String> {

    public InstalledAppSource(String packageName) {
    }

    @Override
    public String call() {
        return "";
    }
}
