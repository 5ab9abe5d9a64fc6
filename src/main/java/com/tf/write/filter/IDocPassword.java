package com.tf.write.filter;

/**
 * Asks for the password of an encrypted document; null when none is given.
 */
public interface IDocPassword {

	String getPassword(String uri, boolean retry);
}
