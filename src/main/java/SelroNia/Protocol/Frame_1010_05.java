/*
 * Declares an empty class with no fields, constructors or methods.
 */
package SelroNia.Protocol;

public class Frame_1010_05 {}
