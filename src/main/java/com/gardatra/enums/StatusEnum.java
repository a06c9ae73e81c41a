/*
 * Three states; ordinal and compareTo follow the declaration order INICIO, EXECUTANDO, EXECUTADO.
 */
package com.gardatra.enums;

public enum StatusEnum {
    INICIO,
    EXECUTANDO,
    EXECUTADO
}
