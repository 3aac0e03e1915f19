/*
 * STAND-IN (see StandInServer): the SDK's backend endpoints, answered from what they were sent.
 */
package com.bradenor.standin;

class SdkEndpoints {

    static void register(StandInServer server) {
    }
}
