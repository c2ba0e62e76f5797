/*
 * Declares an empty public class with no members.
 */
package elvetia.gamebox;

public class UnusedHolder {}
