/*
 * Implements RestClientNoSSL directly on a Spring RestTemplate. The constructor builds the
 * template and picks the root URL. uploadPhoto expands six path variables from a map, posts the
 * map body and returns the reply parsed into UploadPhotoResult. setRestTemplate can swap the
 * template before uploads.
 */
package com.quanonor.client.api;

import com.quanonor.client.api.result.UploadPhotoResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class RestClientNoSSL_ implements RestClientNoSSL {
    private RestTemplate restTemplate;
    private String rootUrl;

    public RestClientNoSSL_() {
        this.restTemplate = new RestTemplate();
        // Both converters are appended after the ones a new RestTemplate already holds, and Spring
        // tries converters in list order, so those earlier ones are consulted first.
        this.restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

        this.rootUrl = System.getProperty("quanonor.server") != null ? "http://" + System.getProperty("quanonor.server") : "https://api.housing-service.example";
    }

    public RestTemplate getRestTemplate() {
        return this.restTemplate;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public UploadPhotoResult uploadPhoto(int volume, int types,
                                         int attachType, long attachId, String guid, String token,
                                         MultiValueMap<String, Object> uploadPhoto) {
        // Keys must match the placeholder names in the exchange URL below, or URI expansion fails.
        // Values are turned into text, so an attachId of 42 becomes "42".
        Map urlVariables = new HashMap();
        urlVariables.put("volume", volume);
        urlVariables.put("types", types);
        urlVariables.put("attachType", attachType);
        urlVariables.put("attachId", attachId);
        urlVariables.put("guid", guid);
        urlVariables.put("token", token);

        HttpHeaders requestHeaders = new HttpHeaders();

        HttpEntity requestEntity = new HttpEntity(uploadPhoto, requestHeaders);
        ResponseEntity responseEntity = this.restTemplate.exchange(this.rootUrl
                        + "/rest/images/attachments/json/{volume}/{types}/{attachType}/{attachId}/{guid}/{token}",
                HttpMethod.POST, requestEntity, UploadPhotoResult.class, urlVariables);

        // With the default error handler, a 4xx or 5xx reply throws before this point. The body is
        // null when the reply has none.
        return ((UploadPhotoResult) responseEntity.getBody());
    }
}
