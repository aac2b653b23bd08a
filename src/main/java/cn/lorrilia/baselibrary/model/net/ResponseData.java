/*
 * A plain bean with no JSONField names, so the JSON keys follow the property names: svcCont,
 * message, msgType and msg. The nested classes are static, so a parser can create them without an
 * outer instance.
 */
package cn.lorrilia.baselibrary.model.net;

/**
 * Payload of a pushed TCP message: svcCont.message holds the message type and text.
 */
public class ResponseData {

    private SvcContBean svcCont;

    public SvcContBean getSvcCont() {
        return svcCont;
    }

    public void setSvcCont(SvcContBean svcCont) {
        this.svcCont = svcCont;
    }

    /**
     * A separate class from the top-level model.net.SvcContBean despite the same name. It has a
     * different shape, holding only the message.
     */
    public static class SvcContBean {

        private MessageBean message;

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public static class MessageBean {

            /**
             * "1" notify, "2" notify and speak
             */
            private String msgType;

            private String msg;

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
