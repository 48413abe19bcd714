/*
 * Declares an empty class with no fields or methods.
 */
package com.obrenor.model.QBUserStatus;

public class QBUserStatusModel {
}
