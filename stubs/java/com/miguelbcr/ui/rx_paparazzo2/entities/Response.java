/*
 * Stand-in for RxPaparazzo 2's Response (plain stand-in): what a pick hands back, with the screen that
 * asked for it, Activity.RESULT_OK or RESULT_CANCELED, and the data (null when cancelled).
 */
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class Response<T, D> {
    private final T targetUI;
    private final D data;
    private final int resultCode;

    public Response(T targetUI, D data, int resultCode) {
        this.targetUI = targetUI;
        this.data = data;
        this.resultCode = resultCode;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}
