/*
 * Names the string keys used in intents, bundles, requests and replies. Several constants are
 * aliases of one string, so a value stored under one alias reads back under any other. For
 * example, PAY_BUNDLE, ARGUMENTS, EXTRA_BUNDLE, PAY_ARGS and PAY_PARAMS are all "payArgs".
 */
package com.lormebex.sdk;

public final class Constants {

    /**
     * Keys of intents, bundles, requests and replies. Names that are one key share one string.
     */
    public static final class Extras {
        // the host's pay bundle, nested in the payment fragments' arguments
        public static final String PAY_BUNDLE = "payArgs";
        /**
         * Because all four aliases are the same string, changing PAY_BUNDLE changes every one of
         * them.
         */
        public static final String ARGUMENTS = PAY_BUNDLE;
        public static final String EXTRA_BUNDLE = PAY_BUNDLE;
        public static final String PAY_ARGS = PAY_BUNDLE;
        public static final String PAY_PARAMS = PAY_BUNDLE;
        // the chosen payment
        public static final String PAYMENT = "payment";
        /**
         * This alias is the same "payment" key.
         */
        public static final String PAYMENT_ARG = PAYMENT;
        // the web page
        public static final String URL = "url";
        /**
         * Both names read and write the one "url" entry.
         */
        public static final String REDIRECT_URL = URL;
        // the result
        public static final String RESULT_CODE = "code";
        /**
         * The result code key is "code", not "resultCode".
         */
        public static final String CODE = RESULT_CODE;
        public static final String MESSAGE = "msg";
        /**
         * MSG and RESULT_MESSAGE are both "msg".
         */
        public static final String MSG = MESSAGE;
        public static final String RESULT_MESSAGE = MESSAGE;
        public static final String RESULT_TYPE = "resultType";
        /**
         * This constant is declared on its own but has the same value as PTX_ID, so both read the
         * same entry.
         */
        public static final String RESULT_PTX_ID = "ptxId";
        public static final String CHANNEL = "channel";
        /**
         * The same value as CHANNEL; unlike PAY_CHANNEL and CHANNEL_ID, which are distinct keys.
         */
        public static final String EXTRA_CHANNEL = CHANNEL;

        public static final String APP_ID = "appId";
        public static final String APP_KEY = "appKey";
        public static final String PAY_ID = "payId";
        public static final String PLATFORM_ID = "platformId";
        public static final String PAYMENT_ID = "paymentId";
        public static final String SOURCE = "source";
        /**
         * The host puts this key as a float, as in 4.99f.
         */
        public static final String AMOUNT = "amount";
        public static final String CURRENCY = "currency";
        public static final String PRODUCT_ID = "productId";
        public static final String PRODUCT_NAME = "productName";
        public static final String ITEM_NAME = "itemName";
        public static final String NOTIFY_URL = "notifyUrl";
        public static final String ORDER_ID = "orderId";
        public static final String ORDER_NO = "orderNo";
        public static final String ORDER_NAME = "orderName";
        public static final String PAY_ORDER_ID = "payOrderId";
        public static final String SYNC_ORDER_ID = "syncOrderId";
        public static final String EXTRA_INFO = "extraInfo";
        public static final String EXTRA_DATA = "extraData";
        public static final String USER_ID = "userId";
        public static final String SESSION_KEY = "sessionKey";
        public static final String TX_ID = "txId";
        public static final String PTX_ID = "ptxId";
        public static final String PAY_TYPE = "payType";
        public static final String PAY_CHANNEL = "payChannel";
        public static final String CHANNEL_ID = "channelId";
        public static final String MERCHANT_ID = "merchantId";
        public static final String SERVICE_ID = "serviceId";
        public static final String STORE_PRODUCT_ID = "storeProductId";
        public static final String CARD_NO = "cardNo";
        public static final String CARD_PWD = "cardPwd";
        /**
         * This is a different string from CARD_PWD, so the two keys never share a value.
         */
        public static final String CARD_PASSWORD = "cardPassword";
        public static final String CARD_INFO = "cardInfo";
    }
}
