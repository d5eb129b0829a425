// Lists the operations of the OpenAPI document that the service serves at /v3/api-docs.
fetch(baseUrl + '/v3/api-docs')
    .then(function (response) { return response.json(); })
    .then(function (doc) {
        var list = document.getElementById('operations');
        Object.keys(doc.paths).sort().forEach(function (path) {
            Object.keys(doc.paths[path]).forEach(function (method) {
                var item = document.createElement('li');
                item.textContent = method.toUpperCase() + ' ' + path + ' (' + doc.paths[path][method].operationId + ')';
                list.appendChild(item);
            });
        });
    });
