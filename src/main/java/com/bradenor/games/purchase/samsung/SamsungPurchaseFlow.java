/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bradenor.games.purchase.samsung;

public class SamsungPurchaseFlow {

}
