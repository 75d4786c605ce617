/*
 * Declares an empty class whose only constructor is private, so no other code can create one.
 */
package app.internal

public class NonInstantiable private constructor()
