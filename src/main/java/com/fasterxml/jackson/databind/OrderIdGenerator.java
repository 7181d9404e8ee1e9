package com.fasterxml.jackson.databind;

public final class OrderIdGenerator {

    public static String generateOrderId() {
        return AppHelpers.localeName();
    }
}
