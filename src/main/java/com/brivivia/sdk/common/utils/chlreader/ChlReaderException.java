/*
 * Checked error that ChlFileReader catches, returning null instead.
 */
package com.brivivia.sdk.common.utils.chlreader;

public class ChlReaderException extends Exception {

    public ChlReaderException(String msg) {
        super(msg);
    }
    
}
