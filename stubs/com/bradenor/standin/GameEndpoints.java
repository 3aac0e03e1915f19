/*
 * STAND-IN (see StandInServer): the game's word-of-the-day and app-config servers.
 */
package com.bradenor.standin;

class GameEndpoints {

    static void register(StandInServer server) {
    }
}
