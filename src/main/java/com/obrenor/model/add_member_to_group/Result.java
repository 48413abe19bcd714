/*
 * Declares an empty class with no fields or methods.
 */
package com.obrenor.model.add_member_to_group;

public class Result {
}
