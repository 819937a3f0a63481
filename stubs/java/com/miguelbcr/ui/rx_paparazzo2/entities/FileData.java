/*
 * Stand-in for RxPaparazzo 2's FileData (plain stand-in, written from this app's callers): the picked
 * or taken picture.
 */
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
