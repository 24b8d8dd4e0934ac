/*
 * Empty marker event: subscribers react to its type alone, since it carries no data.
 */
package com.quaravel.emotion.otto;

public class OperateFavEvent {
}
