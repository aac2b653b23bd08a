/*
 * Serializes an outgoing Retrofit body value to JSON bytes with fastjson and wraps them in a UTF-8
 * JSON RequestBody, using whichever of the stored config and features are non-null.
 */
package cn.lorrilia.baselibrary.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * <pre>
 *     desc   : FastJson RequestBody 转换器
 * </pre>
 */
final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig               serializeConfig;
    private SerializerFeature[]           serializerFeatures;

    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures ) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Picks one of four toJSONBytes overloads. Because the features are varargs, a call with
        // no features stores an empty array rather than null, so only an explicit null reaches the
        // overloads without features.
        byte[] content = (serializeConfig!=null)
                ?(serializerFeatures!=null)?JSON.toJSONBytes(value, serializeConfig, serializerFeatures):JSON.toJSONBytes(value, serializeConfig)
                : (serializerFeatures!=null)?JSON.toJSONBytes(value, serializerFeatures):JSON.toJSONBytes(value);
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
