/*
 * An empty class with no data, so only its type carries meaning.
 */
package com.brarora.hexunapp.hexunxinan.event;

public class LoginEvent {
}
