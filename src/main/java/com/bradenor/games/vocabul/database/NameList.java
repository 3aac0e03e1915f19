/*
 * Declares NameList, a class with no members beyond its default constructor.
 */
package com.bradenor.games.vocabul.database;

public class NameList {
}
