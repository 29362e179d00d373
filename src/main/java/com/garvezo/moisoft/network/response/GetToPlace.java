/*
 * Declares no fields or methods; it only types the get_to_place.php response.
 */
package com.garvezo.moisoft.network.response;

public class GetToPlace {
}
