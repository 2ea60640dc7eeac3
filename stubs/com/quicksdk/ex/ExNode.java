/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the step at which an adapter error happened. */
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, PAY, EXIT
}
