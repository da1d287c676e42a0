/*
 * Failure type returned when the configuration URL answers HTTP 404.
 */
package com.prideria.play.config.data

class ConfigurationNotFoundException(url: String) : Exception("HTTP 404: $url")
